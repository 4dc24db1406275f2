/*
 * Serializable type that declares no fields beyond its serialVersionUID.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class UserConfiguration implements Serializable {
    private static final long serialVersionUID = 5308457752606880770L;
}
