/*
 * Pairs each ad provider constant with its string type code.
 */
package com.pritedor.module.home.ad

enum class AdProvider(val type: String) {
    GDT("gdt"),
    CSJ("csj")
}
