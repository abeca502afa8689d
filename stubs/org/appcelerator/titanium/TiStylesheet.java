// Stand-in for the framework runtime's stylesheet: the app only subclasses it.
package org.appcelerator.titanium;

public class TiStylesheet {
}
