// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map.sprite;

/**
 * The roles of a map, linked through Role.next and Role.prev. A removed role keeps its next
 * link, so a walk over the list may go on from it.
 */
public class RoleList {
	public Role start, end;

	public void add(Role r) {
		r.prev = end;
		r.next = null;
		if (end == null) {
			start = r;
		} else {
			end.next = r;
		}
		end = r;
	}

	public void remove(Role r) {
		if (r.prev != null) {
			r.prev.next = r.next;
		} else if (start == r) {
			start = r.next;
		} else {
			return;
		}
		if (r.next != null) {
			r.next.prev = r.prev;
		} else {
			end = r.prev;
		}
		r.prev = null;
	}
}
