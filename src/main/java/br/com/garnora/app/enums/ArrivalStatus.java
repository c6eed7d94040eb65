package br.com.garnora.app.enums;

/**
 * Estado com relação aos horários de chegada (ou saída) do aluno na escola.
 */
public enum  ArrivalStatus {

    REGULAR(0),
    LATE(1),
    EARLY(2),
    REGULAR_EXIT(3);

    private int code;

    ArrivalStatus(int code) {
        this.code = code;
    }

    /**
     * Unknown codes map to REGULAR rather than failing. Codes must stay unique, since the first
     * match wins.
     */
    public static ArrivalStatus fromCode(int code) {
        for (int i = 0; i < ArrivalStatus.values().length; i++) {
            if (ArrivalStatus.values()[i].code == code) {
                return ArrivalStatus.values()[i];
            }
        }
        return ArrivalStatus.REGULAR;
    }

    public int getCode() {
        return code;
    }
}
