// Stand-in for the framework runtime's module info: it keeps the name, id and version it is given.
package org.appcelerator.kroll;

public class KrollModuleInfo {
	public final String name, id, version;

	public KrollModuleInfo(String name, String id, String guid, String version, String description,
			String author, String license, String copyright) {
		this.name = name;
		this.id = id;
		this.version = version;
	}
}
