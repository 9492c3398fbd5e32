package com.brirato.indoxxi.layarkaca21.Adapter;

/**
 * Only the type of CastDetails' movieAdapter field, which nothing assigns or calls.
 */
public class GridMovieAdapter {
}
