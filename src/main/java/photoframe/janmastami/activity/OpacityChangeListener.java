package photoframe.janmastami.activity;

class OpacityChangeListener implements com.lyrebirdstudio.lyrebirdlibrary.o.b_2 {
        final EditActivity activity; // reference back to the activity which this controls

        OpacityChangeListener(EditActivity ea) { this.activity = ea; }
        
        public void a(int i) {
            // Stores the value received in currentPosition. Nothing is redrawn here.
            this.activity.currentPosition = i;
        }
    }
