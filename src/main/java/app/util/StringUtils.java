/*
 * Static string helpers: one truncates with an ellipsis, one estimates display width with wide
 * characters counting double, and one treats null or whitespace-only text as blank.
 */
package app.util;

/**
 * 字符串工具
 */
public class StringUtils {
    
    public static String ellipsize(String input, int maxLength) {
    	if (input == null || input.length() == 0) return "";
        if (input.length() > maxLength) {
            // The result is maxLength characters long, with three of them dots: for example,
            // "abcdefgh" with 6 becomes "abc...". Null or empty input gives "".
            return input.substring(0, maxLength - 3) + "...";
        } else {
            return input;
        }
    }
    
    public static int getDisplayWidth(String str) {
        int result = 0; 
        for (int i = 0; i < str.length(); i++) {
            // wide (full-width) characters count as two
            if (str.substring(i, i + 1).matches("[\u0391-\uFFE5]")) {  
                result += 2;
            } else {
                result++;
            }  
        } 
        return result;
    }
    
    public static boolean isBlank(String str){
    	return str == null || str.trim().length() == 0; 
    }
    
}
