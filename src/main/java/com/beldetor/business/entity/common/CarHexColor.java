package com.beldetor.business.entity.common;

/**
 * 颜色 of the CAR_COLOR selector, paired with its hex code from R.array.car_color_hex.
 */
public class CarHexColor {
    private String name;
    private String hex;

    public CarHexColor(String name, String hex) {
        this.name = name;
        this.hex = hex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }
}
