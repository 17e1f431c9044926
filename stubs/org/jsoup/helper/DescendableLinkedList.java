/*
 * A small replacement for jsoup's DescendableLinkedList (org.jsoup.helper; the served jsoup 1.18.3
 * no longer has it), written for this project from its callers: a linked list whose list
 * iterator the project's DescendableListIterator walks backwards.
 */
package org.jsoup.helper;

import java.util.LinkedList;

public class DescendableLinkedList<E> extends LinkedList<E> {
}
