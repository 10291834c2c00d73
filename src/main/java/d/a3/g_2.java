/*
 * Final class that cannot be instantiated and declares nothing beyond i.
 */
package d.a3;

public final class g_2 extends i {
    private g_2() {
    }
}
