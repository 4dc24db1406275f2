package com.quanozo.menglib.model;

public class OrderDetail {
}
