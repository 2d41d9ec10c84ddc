/*
 * Finds the stack frame of whoever called into Logger by scanning a fresh stack trace past
 * Logger's own frames.
 */
package github.caiyanglib.logging;

public class StackTraceUtil {

	/**
	 * The stack element of the code that called Logger: the first one after Logger's own frames.
	 */
	public static StackTraceElement getCaller() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// Index 0 is getCaller itself. Both loops stop at the last element, so if no Logger frame
		// is present, the outermost frame is returned instead of throwing.
		int i = 1;
		while (i < stack.length - 1 && !Logger.class.getName().equals(stack[i].getClassName())) {
			i++;
		}
		while (i < stack.length - 1 && Logger.class.getName().equals(stack[i].getClassName())) {
			i++;
		}
		return stack[i];
	}
}
