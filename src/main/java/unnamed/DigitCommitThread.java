package unnamed;

final class DigitCommitThread extends Thread {
    private MarqueeText owner;

    DigitCommitThread(MarqueeText owner) {
        this.owner = owner;
    }

    public final void run() {
        long beginTime = System.currentTimeMillis();
        long lastDrawTime = beginTime;

        while (this.owner.running) {
            long time;

            try {
                sleep(100);
            } catch (Exception e) {
            }

            time = System.currentTimeMillis();

            // toggle the cursor every half second
            if ((int) (time - lastDrawTime) > 500) {
                lastDrawTime = time;
                this.owner.setCursorVisible(!this.owner.isCursorVisible());
            }

            // commit a pending digit key after one second without input
            if (this.owner.isPending() && (this.owner.getLastKeyTime() > 0)) {
                if (this.owner.getDigitCount() > 0) {
                    if ((int) (time - this.owner.getLastKeyTime()) > 1000) {
                        if ((this.owner.getPendingKey() >= '0') && (this.owner.getPendingKey() <= '9')) {
                            this.owner.getDigits()[this.owner.getDigitCount() - 0x1] = "0123456789".charAt(this.owner.getPendingKey() - '0');
                            this.owner.renderer.getCharsWidth(this.owner.getDigits(), 0, this.owner.getBufferLength());
                            this.owner.setCaretX(this.owner.renderer.getCharsWidth(this.owner.getDigits(), 0, this.owner.getDigitCount()));
                            this.owner.setPending(false);
                            this.owner.setLastKeyTime(time);
                        }
                    }
                }
            }

            if (((int) (time - this.owner.getLastKeyTime()) > 1500)
            && (this.owner.getState() == 0x2)) {
                if (this.owner.getDigitCount() > 0) {
                    this.owner.setState(0x1);
                }
            }

        }

        return;
    }
}
