# Called by Maven (generate-sources): unpack AARs, put their classes on the class path
# (target/classes), build R classes + a resources apk with Debian's aapt for Robolectric.
set -euo pipefail
T=$PWD/target; C=$T/classes; mkdir -p $C $T/test-classes/com/android/tools $T/r
res=(-S src/main/res); pkgs=()
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n; rm -rf $d; unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $d/cls; for j in $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $d/cls; done
  for m in $d/cls/META-INF/*.kotlin_module; do [ -f $m ] && mv $m ${m%/*}/$n.${m##*/}; done  # keep all module maps
  cp -r $d/cls/. $C/
  pkgs+=($(grep -m1 -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
  [ -d $d/res ] && res+=(-S $d/res)
done
# aapt (v1, API 29) lacks aapt2's <id name=".."/> and the API 31 attr android:lStar
sed -i -e 's#<id name="\([^"]*\)" */>#<item name="\1" type="id"/>#g' -e '/"android:lStar"/d' $T/aar/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_ \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
javac --release 17 -nowarn -d $C $(find $T/r -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=app.lapaktetangga.android\n' \
  $T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
