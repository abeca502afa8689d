// Stand-in for the map module's entry, ti.map: the app hands its class to the runtime and calls
// no member of it.
package ti.map;

public final class MapBootstrap {
}
