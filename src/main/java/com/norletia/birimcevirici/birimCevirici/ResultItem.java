/*
 * Plain holder for one result row: a unit's full name, its short name and the already formatted
 * result text, all public and settable.
 */
package com.norletia.birimcevirici.birimCevirici;

/**
 * One row of the result list: the unit's name, its short name and the formatted result.
 */
public class ResultItem {
    public String unitName;
    public String unitShortName;
    public String result;

    public ResultItem(String unitName, String unitShortName, String result) {
        this.unitName = unitName;
        this.unitShortName = unitShortName;
        this.result = result;
    }
}
