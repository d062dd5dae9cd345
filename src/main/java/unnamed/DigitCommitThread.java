/*
 * Runs as a background ticker for a TextInputField while the field is focused, waking about every
 * 100 ms. It blinks the field's cursor every half second. After a pause in typing it commits the
 * pending digit before the cursor and moves the edit state from 2 to 1.
 */
package unnamed;

final class DigitCommitThread extends Thread {
    private TextInputField owner;

    DigitCommitThread(TextInputField owner) {
        this.owner = owner;
    }

    public final void run() {
        long beginTime = System.currentTimeMillis();
        long lastDrawTime = beginTime;

        // This is re-checked each tick, so the thread ends within about one sleep after focus is
        // lost.
        while (this.owner.focused) {
            long time;

            try {
                // An interrupted sleep is ignored and the loop continues.
                sleep(100);
            } catch (Exception e) {
            }

            time = System.currentTimeMillis();

            // toggle the cursor every half second
            if ((int) (time - lastDrawTime) > 500) {
                lastDrawTime = time;
                TextInputField.setCursorVisible(this.owner, !TextInputField.isCursorVisible(this.owner));
            }

            // commit a pending digit key after one second without input
            if (TextInputField.isDirty(this.owner) && (TextInputField.getLastKeyTime(this.owner) > 0)) {
                if (TextInputField.getCursor(this.owner) > 0) {
                    if ((int) (time - TextInputField.getLastKeyTime(this.owner)) > 1000) {
                        if ((TextInputField.getLastKey(this.owner) >= '0') && (TextInputField.getLastKey(this.owner) <= '9')) {
                            // Writes the last key's digit at cursor-1 and recalculates cursorX
                            // from the width of the buffer up to the cursor; for example, key '7'
                            // with cursor 3 puts '7' in slot 2.
                            TextInputField.getBuffer(this.owner)[TextInputField.getCursor(this.owner) - 0x1] = "0123456789".charAt(TextInputField.getLastKey(this.owner) - '0');
                            this.owner.font.charsWidth(TextInputField.getBuffer(this.owner), 0, TextInputField.getLength(this.owner));
                            TextInputField.setCursorX(this.owner, this.owner.font.charsWidth(TextInputField.getBuffer(this.owner), 0, TextInputField.getCursor(this.owner)));
                            TextInputField.clearDirty(this.owner, false);
                            // Resetting the key time starts a fresh 1500 ms wait for the
                            // edit-state check below.
                            TextInputField.setLastKeyTime(this.owner, time);
                        }
                    }
                }
            }

            if (((int) (time - TextInputField.getLastKeyTime(this.owner)) > 1500)
            && (TextInputField.getEditState(this.owner) == 0x2)) {
                if (TextInputField.getCursor(this.owner) > 0) {
                    TextInputField.markEditState(this.owner, 0x1);
                }
            }

        }

        return;
    }
}
