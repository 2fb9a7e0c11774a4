/*
 * Contract for an object that can be locked and unlocked.
 */
package ui.slide;

public interface Lockable {

    void lock();

    void unlock();
}
