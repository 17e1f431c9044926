package hik.business.os.convergence.app

/**
 * Marks the app's helper screens (permission and install trampolines, debug tools): activities
 * that the app's own activity callbacks treat as tools rather than pages of the program.
 */
interface ActivityCallback
