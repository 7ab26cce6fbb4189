/*
 * Stand-in for CityPicker (crazyandcoder citypicker, not served by any registry here): the
 * settings of a city picker.
 */
package com.lljjcoder.citywheel;

/**
 * Whether each wheel (province, city, district) wraps around at its ends; none does by default.
 */
public class CityConfig {

    private boolean provinceCyclic;
    private boolean cityCyclic;
    private boolean districtCyclic;

    private CityConfig() {
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public void setProvinceCyclic(boolean provinceCyclic) {
        this.provinceCyclic = provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public void setCityCyclic(boolean cityCyclic) {
        this.cityCyclic = cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public void setDistrictCyclic(boolean districtCyclic) {
        this.districtCyclic = districtCyclic;
    }

    /**
     * Makes a config with the defaults.
     */
    public static class Builder {

        public Builder() {
        }

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
