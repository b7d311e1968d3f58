/*
 * Holds the data for one app index view: terminal and run status strings, signal intensity, an
 * output total with its list, a list of status entries, run time and count tallies, and an OEE
 * string. Each tally class keeps current, previous and increment values, and its calcDiff fills
 * the increments from the other two, so callers must set current and previous values before
 * calling it.
 */
package com.obrodor.JavaBean;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class AppIndexDto {

    private String terminalStatus;

    private String runStatus;

    private Long signalIntensity;

    private Output output;

    private List<Status> statusList;

    /**
     * These two tally types are nested under Status but are held here once for the whole view, not
     * once per entry in statusList.
     */
    private Status.RunTimeData runTimeData;

    private Status.RunTimeCountData runTimeCountData;

    private String todayOee;

    @Data
    public static class Output {
        private Long todayOutput;

        private List<BeltlineOutputElaEntity> outputList;
    }

    @Data
    public static class Status {
        private Date statusReportTime;

        private String status;

        private String statusName;

        @Data
        public static class RunTimeData {
            private Long autoRunTime;
            private Long freeTurnTime;
            private Long standByTime;
            private Long offTime;

            private Long autoRunTimePre;
            private Long autoRunTimeIncre;
            private Long freeTurnTimePre;
            private Long freeTurnTimeIncre;
            private Long standByTimePre;
            private Long standByTimeIncre;
            private Long offTimePre;
            private Long offTimeIncre;

            /**
             * Each increment is current minus previous; for example, autoRunTime 500 and
             * autoRunTimePre 320 give autoRunTimeIncre 180. A current value below its previous
             * gives a negative increment, and a null in any of the eight inputs throws
             * NullPointerException on unboxing.
             */
            public void calcDiff() {
                this.autoRunTimeIncre = this.autoRunTime - this.autoRunTimePre;
                this.freeTurnTimeIncre = this.freeTurnTime - this.freeTurnTimePre;
                this.standByTimeIncre = this.standByTime - this.standByTimePre;
                this.offTimeIncre = this.offTime - this.offTimePre;
            }
        }

        @Data
        public static class RunTimeCountData {
            // 运转
            private Long autoRunCount;
            // 空转
            private Long freeTurnCount;
            // 待机
            private Long standByCount;
            // 关机
            private Long offCount;

            private Long autoRunCountPre;

            private Long autoRunCountIncre;

            private Long freeTurnCountPre;

            private Long freeTurnCountIncre;

            private Long standByCountPre;

            private Long standByCountIncre;

            private Long offCountPre;

            private Long offCountIncre;

            /**
             * Follows the same rule for the four counts: offCount 12 with offCountPre 9 gives
             * offCountIncre 3, and every count and its Pre field must be non-null.
             */
            public void calcDiff() {
                this.autoRunCountIncre = this.autoRunCount - this.autoRunCountPre;
                this.freeTurnCountIncre = this.freeTurnCount - this.freeTurnCountPre;
                this.standByCountIncre = this.standByCount - this.standByCountPre;
                this.offCountIncre = this.offCount - this.offCountPre;
            }

        }

    }
}
