package app.model

/**
 * @pkg: app.model
 */
class PackageNameSlot(var packageName: String?)
