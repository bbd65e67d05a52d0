// Stand-in for the billing SDK's implementation: the reasons behind its result codes.
package mm.purchasesdk.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class PurchaseCode_ {
	private static final Map<String, String> solutions = new HashMap<String, String>();

	public static void addReason(String code, String solution) {
		solutions.put(code, solution);
	}

	/** The name of PurchaseCode's constant that holds code, or null for an unknown code. */
	public static String getReason(String code) {
		for (Field field : PurchaseCode.class.getFields()) {
			try {
				if (Modifier.isStatic(field.getModifiers()) && field.get(null).equals(code)) {
					return field.getName();
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** The solution that addReason gave for code, else its reason. */
	public static String getReasonMsg(String code) {
		String solution = solutions.get(code);
		return solution != null ? solution : getReason(code);
	}

	public static String getDescription(String code) {
		String solution = solutions.get(code);
		return code + " " + getReason(code) + (solution != null ? ": " + solution : "");
	}
}
