/*
 * Normalises null or empty strings to "" and reduces date-time text to its date part.
 */
package com.beldetor.library.util;

/***
 * 
 * 字符串是否为空提示，提供统一判空处理方法
 */
public class IsNullString {

	/*****************
	 *@功能描述：判断字符串是否为空，为空返回空字符串
	 */
	public static String isNull(String str)
	{
		if(str!=null && !"".equals(str)){
			return str;
		}
		else {
			return "";
		}
	}
	
	
	/*********************
	 *@功能描述：时间切割方法
	 */
	public static String dateSplit(String date)
	{
		String re="";
		if(date!=null){
			String[] tem = date.split(" ");
			// Keeps the text before the first space and swaps dashes for slashes, e.g. "a-b-c d"
			// gives "a/b/c".
			re = tem[0].replace("-","/");
		}
		return re;
	}
}
