/*
 * One-method interface giving the number of items that a wheel view shows.
 */
package ui.base;

/**
 * Items shown by a wheel view: the wheel asks how many there are.
 */
public interface ItemProvider {

    int itemCount();
}
