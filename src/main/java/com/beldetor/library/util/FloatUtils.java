/*
 * Turns float values and numeric strings into display text. Several methods divide the input by
 * 10000 before formatting. Each method applies its own fallback for null, empty or zero input.
 */
package com.beldetor.library.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FloatUtils {

	public static String removeEndZeroOfDecimals(Float value) {
		if (value == null) {
			return "0";
		}
		return removeEndZeroOfDecimals(value.floatValue());
	}
	
	public static String removeEndZeroOfDecimals(float val) {  
        // NumberFormat uses the default locale and at most three fraction digits, and then the
        // grouping commas are removed, e.g. 1234.5f gives "1,234.5" and then "1234.5".
        return Utils.toString(NumberFormat.getInstance().format(val)).replace(",", "");  
    }  
	
	public static String formatAmount(float value) {
		if (value == 0) 
			return "0.00";
		DecimalFormat df = new DecimalFormat();
		// Groups by three and always shows two decimals, e.g. 1234.5f gives "1,234.50".
		df.applyPattern("##,##0.00");
		return df.format(value);
	}

	public static String formatAmount(int value) {
		if (value == 0) 
			return "0";
		DecimalFormat df = new DecimalFormat();
		// 1234567 gives "1,234,567"; zero returns early as "0".
		df.applyPattern("##,###");
		return df.format(value);
	}

	public static String floatPrice(Float f1) {
        String str = "0.00";
        if(f1!=null){
        	DecimalFormat df = new DecimalFormat("##0.00");
        	// The division is done in float, e.g. 123456f gives 12.3456 and then "12.35" under
        	// DecimalFormat's default half-even rounding.
        	str =df.format(f1/10000);
        }
        return str;
    }
	
	public static String formatFloatPrice(Float f1) {
		String str = "0.00";
		if(f1!=null){
			// Optional decimals drop trailing zeros: 3.10 gives "3.1", and 5.0 gives "5".
			DecimalFormat df = new DecimalFormat("##0.##");
			str =df.format(f1);
		}
		return str;
	}
	
	public static String tenThousandYuanConversion(Object price){
		DecimalFormat df = new DecimalFormat("##0.00");
		String re = "";
	    if(price != null && !"".equals(price.toString())){
	    	try {
	    		// Any object whose toString parses as a float is accepted; a parse failure is
	    		// caught and yields "", the same as null or empty input.
	    		re = df.format(Float.valueOf(price.toString())/10000);	
	    	} catch (Exception e) {
				e.printStackTrace();
				re = "";
			}
	        
	    }
		return re;
	}

	
	public static String floatPriceVal(Float price) {
        // Null or zero returns " --", with a leading space.
        if (price != null && price != 0 && price != 0.0f)
            return new DecimalFormat("##0.00").format(price / 10000);
        else
            return " --";
    }
	
	public static String floatPrice(String price) {
        String re = "0.00";
        DecimalFormat df = new DecimalFormat("##0.00");
        if (price != null && !"".equals(price)){
        	 // Unlike tenThousandYuanConversion, a non-numeric string is not caught here and
        	 // throws NumberFormatException.
        	 Float temPrice = Float.parseFloat(price);
        	 re = df.format(temPrice / 10000);
        }   
        return re;
    }
	
	public static String stringPrice(String price) {
        String re = "";
        // Only the literal texts "0.0" and "0.00" map to ""; "0" still becomes "0.00".
        if(price!=null && !"".equals(price) && !"0.0".equals(price) && !"0.00".equals(price)){
        	 DecimalFormat df = new DecimalFormat("##0.00");
        	 Float temPrice = Float.parseFloat(price);
        	 re = df.format(temPrice / 10000);
        }
        return re;
    }
	
	public static String floatKM(String price) {
		String re="0";
		// Keeps one to four decimals, e.g. "12345" gives "1.2345" and "10000" gives "1.0".
		DecimalFormat df = new DecimalFormat("#0.0###");
		if(price!=null && !"".equals(price)){
			Float temPrice = Float.parseFloat(price);
			re = df.format(temPrice / 10000);
		}
		return re;
	}
}
