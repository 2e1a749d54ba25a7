package y4;

public interface j_2 {

    /**
     * Declares nothing; HomeActivityListener implements it.
     */
    interface b_2 {
    }
}
