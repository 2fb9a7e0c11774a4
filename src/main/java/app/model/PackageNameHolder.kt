package app.model

/**
 * @pkg: app.model
 */
class PackageNameHolder(var packageName: String?)
