/*
 * Holds a culture code string that defaults to "en" unless one is passed in.
 */
package com.galtelor.domain.models.dto;

public class LangDto {
    String culture = "en";

    public LangDto() {}

    public LangDto(String culture)
    {
        this.culture = culture;
    }

    public String getCulture() {
        return culture;
    }
}
