/*
 * Holds one static method, which passes an initializer to v.a; the class cannot be instantiated.
 */
package d;

import g.c.a.d_2;

public final class u extends w {
    private u() {
    }

    @d_2
    public static <T> s<T> a(@d_2 d.q2.s.a_2<? extends T> initializer) {
        return v.a(initializer);
    }
}
