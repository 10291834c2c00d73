/*
 * Holds static set helpers and cannot be instantiated. The one-element overload delegates to l1,
 * while the no-argument and set overloads delegate to m1.
 */
package d.g2;

import g.c.a.d_2;

import java.util.Set;

public final class k1 extends n1 {
    private k1() {
    }

    @d_2
    public static <T> Set<T> a(T element) {
        return l1.a(element);
    }

    @d_2
    public static <T> Set<T> a() {
        return m1.a();
    }

    @d_2
    public static <T> Set<T> a(@d_2 Set<? extends T> $receiver) {
        return m1.a($receiver);
    }
}
