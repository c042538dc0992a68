#!/bin/bash
# Unpacks the AARs that Maven resolved into target/classes and compiles their resources, the
# splash screen's and the app's with aapt, which writes every R; tells Robolectric where they are.
set -e
t=target splash=node_modules/react-native-splash-screen/android/src/main
rm -rf $t/gen $t/aar
mkdir -p $t/gen $t/aar $t/classes/com/android/tools
[ -d $splash ] || npm ci --legacy-peer-deps --no-audit --no-fund
cp -r $splash/java/. $t/gen
res=(-S src/main/res -S $splash/res) pk=org.devio.rn.splashscreen
for a in $(tr : ' ' < $t/aars.txt); do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
  [ -d $d/res ] || continue
  # Debian's aapt (Android 10) reads no <id name=…/> and knows no android:lStar
  [ -f $d/res/values/values.xml ] && sed -i -e 's/<id name=/<item type="id" name=/' -e '/"android:lStar"/d' $d/res/values/values.xml
  res+=(-S $d/res) pk+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# the splash screen's refs.xml would point the app's launch_screen layout at itself
aapt package -f -m --auto-add-overlay --ignore-assets refs.xml --extra-packages $pk -M src/main/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/res.apk
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/res.apk\nandroid_custom_package=com.bridaria.bridaria\n' \
  $t > $t/classes/com/android/tools/test_config.properties
