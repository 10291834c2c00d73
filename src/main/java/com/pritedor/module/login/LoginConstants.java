/*
 * Values for the loginType form field that LoginActivity sends with a login request.
 */
package com.pritedor.module.login;

public interface LoginConstants {
    int TYPE_TOKEN = 0;
    int TYPE_PASSWORD = 1;
}
