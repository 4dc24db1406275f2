package com.quanozo.menglib.model;

public class LocationSearch {
}
