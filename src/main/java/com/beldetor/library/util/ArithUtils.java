/*
 * Does float and double arithmetic in BigDecimal, building each operand from its shortest string
 * form so that, for example, 0.1 + 0.2 gives 0.3 instead of 0.30000000000000004, and then converts
 * the result back. floatPrice also scales a price down by 10000 for display.
 */
package com.beldetor.library.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ArithUtils {

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static float add(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    /**
     * Sums the first two values before adding the third, so each step is rounded back to float.
     */
    public static float add(float v1, float v2, float v3) {
        BigDecimal b1 = new BigDecimal(Float.toString(add(v1, v2)));
        BigDecimal b2 = new BigDecimal(Float.toString(v3));
        return b1.add(b2).floatValue();
    }

    /**
     * Adds the elements in list order starting from 0 and rounds back to double after each one. An
     * empty list gives 0, and a null element throws NullPointerException on unboxing.
     */
    public static double add(List<Double> v) {
        double d1 = 0;
        for (int i = 0; i < v.size(); i++) {
            double d2 = v.get(i);
            BigDecimal b1 = new BigDecimal(Double.toString(d1));
            BigDecimal b2 = new BigDecimal(Double.toString(d2));
            d1 = b1.add(b2).doubleValue();
        }
        return d1;
    }

	/**
	 * Works the same running sum for floats, and an empty list gives 0.
	 */
	public static float floatAdd(List<Float> v) {
        float d1 = 0;
        for (int i = 0; i < v.size(); i++) {
            float d2 = v.get(i);
            BigDecimal b1 = new BigDecimal(Float.toString(d1));
            BigDecimal b2 = new BigDecimal(Float.toString(d2));
            d1 = b1.add(b2).floatValue();
        }
        return d1;
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static float sub(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }
    
    public static float mul(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }
    
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Rounds the quotient half up to scale decimals, e.g. div(1, 3, 2) gives 0.33 and div(2, 3, 2)
     * gives 0.67. A negative scale throws IllegalAccessException, and a zero divisor makes
     * BigDecimal throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The float variant logs and returns 0 for a negative scale instead of throwing.
     */
    public static float div(float v1, float v2, int scale) {
        if (scale < 0) {
            Log.e("Arith", "精确度不能小于0");
            return 0;
        }
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).floatValue();
    }
    
    /**
     * A price of zero or less gives "0.00". Otherwise 123456 is divided by 10000 to 12.3456,
     * rounded half up to 12.35, and formatted with at least one integer digit and exactly two
     * decimals.
     */
    public static String floatPrice( float price)
    {
    	if (price <= 0) {
    		return "0.00";
    	}
    	price = ArithUtils.div(price, 10000, 2);
    	DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    	return decimalFormat.format(price);
    }

}
