package ui;

/**
 * A screen that the note editor returns to.
 * It receives the edited text, or is told to show its note list again.
 */
public interface NoteHost {
	/** Stores a new note. */
	void saveNote(String text);

	/** Replaces the note being edited. */
	void saveEditedNote(String text);

	/** Shows the note list again without saving. */
	void refreshNotes();
}
