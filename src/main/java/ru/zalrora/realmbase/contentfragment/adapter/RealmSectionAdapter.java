/*
 * Flattens a list of Realm result sections into one RecyclerView list, showing each non-empty
 * section as an optional header row followed by its rows. Sections stay in insertion order and are
 * identified by sectionId. addSection swaps a section's results and moves this adapter's change
 * listener from the old results to the new. Any change in registered results triggers a full
 * redraw, and getItemCount and getItem walk all sections on every call.
 */
package ru.zalrora.realmbase.contentfragment.adapter;

import android.content.Context;

import io.realm.OrderedRealmCollection;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.adapter.BaseRecyclerAdapter;
import ru.zalrora.lib.base.adapter.BaseViewHolder;

public abstract class RealmSectionAdapter<T extends RealmObject, LIST extends RealmResults<? extends T>, HEADER extends RealmObject>
		extends BaseRecyclerAdapter<RealmObject, RealmResults<? extends T>, BaseViewHolder<? extends T>>
		implements RealmChangeListener<RealmResults<? extends T>> {

	private List<Section<? extends T, LIST, ? extends HEADER>> sections = new ArrayList<>();

	public RealmSectionAdapter(Context context) {
		super(context);
	}

	/**
	 * Matches on sectionId, so index is the id given to Section, not a position in the list;
	 * returns null when no section has it.
	 */
	protected Section<? extends T, LIST, ? extends HEADER> findSectionByIndex(int index) {
		for (Section<? extends T, LIST, ? extends HEADER> section : sections) {
			if (section != null && section.sectionId == index) {
				return section;
			}
		}
		return null;
	}

	/**
	 * Rows a section contributes: its loaded result count plus one for a header. A null, invalid,
	 * unloaded or empty section contributes 0, and 3 results with a header give 4.
	 */
	protected <T extends RealmModel, LIST extends OrderedRealmCollection<? extends T>, HEADER extends RealmModel> int getSectionCount(Section<? extends T, LIST, HEADER> section) {
		int count = 0;
		if (section != null) {
			count = getCollectionSize(section.results);
			if (count > 0) {
				// the header is counted only for a non-empty section
				count += section.header == null ? 0 : 1;
			}
		}
		return count;
	}

	// Positions run over the sections in order, each header followed by its results
	@Override
	public RealmObject getItem(int position) {
		// Example with section A (header, 3 results) followed by B (no header, 2 results):
		// position 0 is A's header, 1 to 3 are A's rows and 4 and 5 are B's rows; anything past 5
		// gives null.
		int offset = 0;
		for (Section<? extends T, LIST, ? extends HEADER> section : sections) {
			if (section != null) {
				RealmResults results = section.results;
				if (results != null && results.isLoaded() && results.isValid() && results.size() > 0) {

					if (section.header != null) {
						if (position == offset) {
							return section.header;
						}
						offset += 1;
					}

					offset += results.size();
					if (position < offset) {
						// offset is now one past this section's last row, so the distance back
						// from it gives the index into results; for position 2 in the example,
						// offset 4 and size 3 give 3 - (4 - 2) = 1.
						int superPosition = results.size() - (offset - position);
						if (superPosition >= 0 && superPosition < results.size()) {
							return (RealmObject) results.get(superPosition);
						}
					}
				}
			}
		}
		return null;
	}

	protected <T extends RealmModel> int getCollectionSize(OrderedRealmCollection<? extends T> collection) {
		int rc = 0;
		if (collection != null && collection.isValid()) {
			// Size counts only when the collection is valid and loaded, so an async query still
			// loading adds 0 rows.
			if (!collection.isValid() || collection.isLoaded()) {
				rc = collection.size();
			}
		}
		return rc;
	}

	@Override
	public void onChange( RealmResults<? extends T> ts) {
		// A change in any section shifts the positions of all later sections, so the whole list is
		// redrawn.
		notifyDataSetChanged();
	}

	// Replaces the section with the same id, or appends it
	public void addSection(Section<? extends T, LIST, ? extends HEADER> section) {
		// indexOf relies on Section.equals, which compares only sectionId, so a new Section with
		// an existing id replaces the old one in place.
		int position = sections.indexOf(section);
		if (position >= 0) {
			// Detach from the replaced results so their later changes no longer trigger redraws.
			if (sections.get(position).results != null) {
				((RealmResults) sections.get(position).results).removeChangeListener((RealmChangeListener) this);
			}
			sections.set(position, section);
		} else {
			sections.add(section);
		}
		if (section.results != null) {
			((RealmResults) section.results).addChangeListener((RealmChangeListener) this);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		int size = 0;
		for (Section<? extends T, LIST, ? extends HEADER> section : sections) {
			if (section != null) {
				size += getSectionCount(section);
			}
		}
		return size;
	}

	/**
	 * Equality and hash use only sectionId, so sections that share an id count as the same section
	 * even when their results and headers differ.
	 */
	public static class Section<T extends RealmModel, LIST extends OrderedRealmCollection<? extends T>, HEADER extends RealmModel> {
		private LIST results;
		private HEADER header;
		private int sectionId;

		public Section(LIST results, HEADER header, int sectionId) {
			this.results = results;
			this.header = header;
			this.sectionId = sectionId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof Section)) return false;
			Section<?, ?, ?> section = (Section<?, ?, ?>) o;
			return sectionId == section.sectionId;
		}

		@Override
		public int hashCode() {
			return sectionId;
		}
	}
}
