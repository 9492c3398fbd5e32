package com.brirato.indoxxi.layarkaca21.model;

import java.io.Serializable;

/**
 * A movie of a cast member. CastDetails saves its list as a Serializable in the instance state.
 */
public class Movie implements Serializable {
}
