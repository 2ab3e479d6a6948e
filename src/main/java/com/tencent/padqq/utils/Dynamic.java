/*
 * Calls a public static method of DynamicImpl by name, passing one Object argument, and ignores
 * any reflection or invocation failure.
 */
package com.tencent.padqq.utils;

import java.lang.reflect.Method;

public class Dynamic {
	
	public static void call(String methodName, Object arg) {
		try {
			Class<?> clazz = Class.forName("com.tencent.padqq.utils.DynamicImpl");
			Method method = clazz.getMethod(methodName, Object.class);
			method.invoke(null, arg);
		} catch (Exception e) {
		}
	}

}
