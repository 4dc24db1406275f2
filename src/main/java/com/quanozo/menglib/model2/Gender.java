/*
 * Declaration order sets GenderAdapter's numbers: MALE 0, FEMALE 1.
 */
package com.quanozo.menglib.model2;

public enum Gender {
    MALE, FEMALE
}
