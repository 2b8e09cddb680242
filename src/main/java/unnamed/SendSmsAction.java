/*
 * Sends the selected SmsItem: it passes the item's phone text with the player's name appended, the
 * recipient, and SmsSentAction and SmsFailedAction as result callbacks. Nothing happens when
 * nothing is selected.
 */
package unnamed;

import main.SkyGardenMidlet;

final class SendSmsAction implements ActionListener {
    SendSmsAction(GardenScreen garden) {
    }

    public final void perform() {
        SmsItem sms;
        if ((sms = (SmsItem) ItemListScreen.getInstance().getSelectedItem()) != null)
            SkyGardenMidlet.sendSMS(new StringBuffer().append(sms.phone)
                            .append(SkyGardenMidlet.m_myPlayerInfo.name).toString(),
                    sms.recipient, new SmsSentAction(this), new SmsFailedAction(this));
    }
}
