/*
 * Names the two kinds of template grouping, GroupSize and Industry.
 */
package app.ui.dialog

enum class TemplateGroupType {
    GroupSize,
    Industry
}
