package network2;

import app.request.SetManageDataRequest;

/**
 * Reports click statistics (manage/setManageData): which entry was used, for which game, with
 * which value. The reports are sent in the background and their answers are not looked at.
 */
public final class StatisticsReporter {
    private static volatile StatisticsReporter instance;

    private StatisticsReporter() {
    }

    public static StatisticsReporter getInstance() {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Sends one statistic.
     *
     * @param id     the statistic's id (the entry that was used)
     * @param gameId the game, 0 for none
     * @param value  free text, e.g. the search keyword
     */
    public void report(int id, int gameId, String value) {
        new SetManageDataRequest(value, id, gameId).subscribe();
    }

    public void reportStat(int id, int gameId, String value) {
        report(id, gameId, value);
    }

    public void reportStatistics(int id, int gameId, String value) {
        report(id, gameId, value);
    }

    public void upload(int id, int gameId, String value) {
        report(id, gameId, value);
    }
}
