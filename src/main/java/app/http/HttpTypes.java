/*
 * Marker interfaces with no members, implemented by HttpRequest and its factory.
 */
package app.http;

public interface HttpTypes {

  interface RequestMarker {}

  interface RequestFactoryType {}
}
