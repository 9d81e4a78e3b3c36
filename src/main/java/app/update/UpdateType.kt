/*
 * Names the two update modes as a plain enum with no properties or methods.
 */
package app.update

enum class UpdateType {
    FLEXIBLE,
    IMMEDIATE
}
