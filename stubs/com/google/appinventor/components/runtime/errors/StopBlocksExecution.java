// Stand-in for the component runtime's StopBlocksExecution, written from this project's callers.
package com.google.appinventor.components.runtime.errors;

/** Ends the running event handler quietly. */
public class StopBlocksExecution extends RuntimeException {
}
