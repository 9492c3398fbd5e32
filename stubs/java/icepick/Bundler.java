// Stand-in for the Icepick library: the type of the custom bundlers an injector is given (none are used).
package icepick;

public interface Bundler<T> {
}
