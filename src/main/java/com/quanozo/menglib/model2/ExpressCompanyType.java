/*
 * Two constants that ExpressCompanyTypeAdapter writes as 0 and 1.
 */
package com.quanozo.menglib.model2;

public enum ExpressCompanyType {
    EXPRESS_COMPANY,//快递公司
    EXPRESS_COMPANY_RETURN//快递公司退件
}
