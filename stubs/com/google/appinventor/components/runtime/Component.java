// Stand-in for the component runtime's Component, written from this project's callers.
package com.google.appinventor.components.runtime;

/** Marks the components of a screen, the screen itself included. */
public interface Component {
}
