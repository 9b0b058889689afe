/*
 * Validation failures are not thrown to the caller: the exception built inside is caught at once
 * and handed to ErrorReporter.report, which also receives the exception itself.
 */
package com.ixvonix.lib;

public final class ArgumentValidator {
    /**
     * Reports an error when no arguments are passed or any argument is null
     * or a blank string.
     */
    public static void validateArguments(Object... inputs) {
        try {
            boolean validationFailed = inputs.length == 0;

            if (!validationFailed) {
                for (Object input : inputs) {
                    // Only String arguments are checked for blankness after trim; any other
                    // non-null object passes.
                    if (input == null || (input instanceof String && ((String) input).trim().length() == 0)) {
                        validationFailed = true;
                        // The scan stops at the first bad argument, so one report is made however
                        // many arguments are invalid.
                        break;
                    }
                }
            }

            if (validationFailed) {
                throw new IllegalArgumentException("Invalid parameters passed");
            }
        } catch (IllegalArgumentException e) {
            ErrorReporter.report(
                1,
                1,
                "Invalid argument for calling the method",
                e
            );
        }
    }
}
