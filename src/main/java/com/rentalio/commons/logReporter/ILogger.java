/*
 * Logging contract with debug, info and warn calls that take a tag and a message, an error call
 * that also takes a Throwable, and a log-level enum.
 */
package com.rentalio.commons.logReporter;

public interface ILogger {

    enum ELogLevel {
        NONE("none"),
        VERBOSE("verbose");

        private String label;

        ELogLevel(String label) {
            this.label = label;
        }

        /**
         * Returns the lowercase label instead of the constant name, so NONE prints as "none".
         */
        @Override
        public String toString() {
            return label;
        }
    }

    void debug(String tag, String msg);
    void info(String tag, String msg);
    void warn(String tag, String msg);
    void error(String tag, String msg, Throwable tr);
}
