/*
 * Marker interface with no members; UserCenterRouter uses it to bound the type of the fragment it
 * returns.
 */
package app.feature.usercenter;

public interface UserCenterFeature {
}
