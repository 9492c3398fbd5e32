package com.brirato.indoxxi.layarkaca21.model;

import java.io.Serializable;

/**
 * A cast member. CastDetails receives it as a Serializable intent extra.
 */
public class Cast implements Serializable {
}
